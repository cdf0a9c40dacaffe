// Stand-in name for Guava's ListenableFuture (CameraX futures).
package futures

typealias CameraFuture<V> = com.google.common.util.concurrent.ListenableFuture<V>
