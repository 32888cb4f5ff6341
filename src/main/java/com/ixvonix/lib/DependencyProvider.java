/*
 * Builds one of two objects from five stored providers, picking by kind. Each get() call reads
 * every provider again and constructs a new instance.
 */
package com.ixvonix.lib;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class DependencyProvider implements ValueSource {
    /**
     * Zero selects CoreWorker. Any other value selects PipelineEngine, and the same providers are
     * then read as different types.
     */
    public final int kind;
    public final Provider3 executorProvider;
    public final Provider3 executorConfigProvider;
    public final Provider3 resourceProvider;
    public final Provider3 configStoreProvider;
    public final Provider3 schedulerConfigProvider;

    public DependencyProvider(Provider3 executorProvider, Provider3 executorConfigProvider, ValueSource resourceProvider, Provider3 configStoreProvider, Provider3 schedulerConfigProvider, int kind) {
        this.kind = kind;
        this.executorProvider = executorProvider;
        this.executorConfigProvider = executorConfigProvider;
        this.resourceProvider = resourceProvider;
        this.configStoreProvider = configStoreProvider;
        this.schedulerConfigProvider = schedulerConfigProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // The casts must match the providers' real values, or a ClassCastException is
                // thrown. The order of the constructor arguments follows the order of the fields.
                return new CoreWorker((Executor) this.executorProvider.get(), (ExecutorConfig) this.executorConfigProvider.get(), (ResourceResource) this.resourceProvider.get(), (ConfigStore) this.configStoreProvider.get(), (SchedulerConfig) this.schedulerConfigProvider.get());
            default: {
                // In this branch the first two providers must both yield ConnectionInfo values,
                // used as source and target.
                ConnectionInfo source = (ConnectionInfo) this.executorProvider.get();
                ConnectionInfo target = (ConnectionInfo) this.executorConfigProvider.get();
                Object transformer = this.resourceProvider.get();
                // These values are cast only when they are passed to the PipelineEngine
                // constructor below.
                Object sink = this.configStoreProvider.get();
                // Reuse the provider if it is already lazy, otherwise wrap it
                LazyValue lazy = this.schedulerConfigProvider instanceof LazyValue
                        ? (LazyValue) this.schedulerConfigProvider
                        : new ProviderWrapper<>(Objects.requireNonNull(this.schedulerConfigProvider));
                // The lazy handle is passed on unread, so the engine decides whether and when its
                // value is fetched.
                return new PipelineEngine(source, target, (ValueTransformer) transformer, (EventSink) sink, lazy);
            }
        }
    }
}
