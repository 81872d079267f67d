package dialog

typealias PopupLifecycleObserver = androidx.lifecycle.DefaultLifecycleObserver
