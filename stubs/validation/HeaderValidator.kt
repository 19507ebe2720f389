// Stand-in for OkHttp's header-name and header-value checks (private in okhttp3.Headers; see README):
// names are non-empty printable ASCII without spaces, values printable ASCII or tab.
package validation

object HeaderValidator {
    fun checkName(name: String) {
        require(name.isNotEmpty()) { "name is empty" }
        for (i in name.indices) {
            val c = name[i]
            require(c in '\u0021'..'\u007e') {
                "Unexpected char 0x${c.code.toString(16)} at $i in header name: $name"
            }
        }
    }

    fun checkValue(value: String, name: String) {
        for (i in value.indices) {
            val c = value[i]
            // This stub always echoes the value in the message, while OkHttp leaves it out for
            // sensitive headers.
            require(c == '\t' || c in '\u0020'..'\u007e') {
                "Unexpected char 0x${c.code.toString(16)} at $i in $name value: $value"
            }
        }
    }
}
