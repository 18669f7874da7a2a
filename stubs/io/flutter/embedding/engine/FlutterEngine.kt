// Stand-in for the Flutter engine (a host program that is not rebuilt here): it only carries the
// messenger through which method channels reach the Dart side.
package io.flutter.embedding.engine

import io.flutter.plugin.common.BinaryMessenger

class FlutterEngine {
    val dartExecutor = DartExecutor()

    class DartExecutor {
        val binaryMessenger = BinaryMessenger()
    }
}
