package coroutines.flow

typealias FlowCollector<T> = kotlinx.coroutines.flow.FlowCollector<T>
