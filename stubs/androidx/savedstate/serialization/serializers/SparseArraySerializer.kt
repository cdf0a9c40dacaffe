// Stand-in for androidx.savedstate's SparseArraySerializer (savedstate 1.3+, newer than the pinned AndroidX).
package androidx.savedstate.serialization.serializers

import app.lambdas.Serializer

class SparseArraySerializer<T>(@JvmField val elementSerializer: Serializer<T>)
