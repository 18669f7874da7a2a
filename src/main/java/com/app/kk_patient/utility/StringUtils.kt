package com.app.kk_patient.utility

object StringUtils {

    /** "" for null, else the trimmed text. */
    @JvmStatic
    fun normalize(value: String?): String = value?.trim() ?: ""

    /** "name=value&"; the caller cuts the last '&'. */
    @JvmStatic
    fun buildParam(name: String, value: String?): String = "$name=$value&"
}
