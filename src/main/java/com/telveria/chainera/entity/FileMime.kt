/*
 * Groups MIME type strings into arrays by document kind (word-processing, spreadsheet,
 * presentation, PDF and archive) so a type string can be checked against one kind.
 */
package com.telveria.chainera.entity

object FileMime {

    /**
     * Covers the legacy binary Word type, the OpenXML document type and the Works type.
     */
    val MIME_DOC = arrayOf("application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.ms-works")

    val MIME_XLS = arrayOf(
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")

    val MIME_PPT = arrayOf("application/vnd.ms-powerpoint",
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation")

    val MIME_PDF = arrayOf("application/pdf")

    val MIME_ZIP = arrayOf("application/rar", "application/x-rar-compressed", "application/zip", "application/x-7z-compressed")

}
