/*
 * setVariable matches viewModel; 0 means every property.
 */
package galnelio.ftp;

/** Ids of the layouts' binding variables. */
public class BR {
    public static final int _all = 0;
    public static final int viewModel = 1;
}
