// Stand-in for androidx.lifecycle's CreationExtras (lifecycle 2.5+, newer than the pinned AndroidX).
package androidx.lifecycle.viewmodel

abstract class CreationExtras
