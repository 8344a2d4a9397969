/*
 * Lists three dialog kinds: File, Directory and Paths, carrying no data.
 */
package com.selrelio.ftp.model

enum class DialogType {
    File,
    Directory,
    Paths
}
