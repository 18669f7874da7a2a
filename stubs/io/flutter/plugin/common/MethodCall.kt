// Stand-in for the Flutter engine's method call: a method name and its arguments (a map).
package io.flutter.plugin.common

class MethodCall(@JvmField val method: String, private val arguments: Any?) {

    @Suppress("UNCHECKED_CAST")
    fun <T> argument(key: String): T? = (arguments as? Map<*, *>)?.get(key) as T?
}
