/*
 * Turns a flow of nullable Wrapper values into a flow of their payloads. Each collection collects
 * upstream through a MappingCollector that forwards every value's payload.
 */
package com.ixvonix.lib

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedFlow(
    private val upstream: Flow<Wrapper?>
) : Flow<Payload?> {

    override suspend fun collect(
        collector: FlowCollector<Payload?>
    ) {
        upstream.collect(
            MappingCollector(collector)
        )
    }

    private class MappingCollector(
        private val downstream: FlowCollector<Payload?>
    ) : FlowCollector<Wrapper?> {

        override suspend fun emit(value: Wrapper?) {
            // A null upstream value is emitted as null, not dropped, so there is exactly one
            // downstream emission per upstream emission.
            downstream.emit(value?.payload)
        }
    }
}
