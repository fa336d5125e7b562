/*
 * Splits the java.version property on '-' or '_'. Two parts give a name and a numeric suffix,
 * otherwise the whole string is kept with -1, and any failure yields UNKNOWN.
 */
package app.version

object JavaVersionParser : () -> JavaVersion {
    override fun invoke(): JavaVersion {
        val fallback = JavaVersion.UNKNOWN
        val version: String = System.getProperty("java.version")
        return try {
            val parts = version.split(*charArrayOf('-', '_'))
            if (parts.size == 2) {
                JavaVersion(parts[0], parts[1].toInt())
            } else {
                JavaVersion(version, -1)
            }
        } catch (ex: Throwable) {
            fallback
        }
    }
}
