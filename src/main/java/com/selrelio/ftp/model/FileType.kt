/*
 * Two file kinds; the constructor values are plain parameters, not stored properties.
 */
package com.selrelio.ftp.model

enum class FileType private constructor(name: String, ordinal: Int) {
    FOLDER("folder", 10),
    FILE("file", 20);
}
