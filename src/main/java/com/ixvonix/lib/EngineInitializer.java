/*
 * Builds the ApiClient that EngineHolder hands out lazily. It fills a new ClientConfig with
 * ClientConfigBlock, creates an engine from that config's engine settings, wraps both in an
 * ApiClient and ties the engine's closing to the client's job.
 */
package com.ixvonix.lib;

import java.util.List;

public final class EngineInitializer
        extends Lambda
        implements Provider {
    /**
     * A single shared instance is enough because invoke reads no fields.
     */
    public static final EngineInitializer instance;

    static {
        EngineInitializer engineInitializer = new EngineInitializer();
        instance = engineInitializer;
    }

    public EngineInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        ClientConfigBlock block = ClientConfigBlock.INSTANCE;
        List<EngineContainer> engineContainers = EngineDefaults.engineContainers;
        Intrinsics.checkNotNullParameter(block, "block");
        EngineFactory engineFactory = EngineDefaults.engineFactory;
        Intrinsics.checkNotNullParameter(engineFactory, "engineFactory");
        ClientConfig config = new ClientConfig<>();
        block.invoke(config);
        // The engine is built from engineConfig only after the block has filled the config, so the
        // block's settings reach the engine.
        ClientEngine clientEngine = engineFactory.create(config.engineConfig);
        ApiClient client = new ApiClient(clientEngine, config);
        ExecutionContext.Element element = client.context.get(ClientJob.Key.INSTANCE);
        // Fails here if the client's context carries no ClientJob, before any completion handler
        // is registered.
        Intrinsics.checkNotNull(element);
        // Close the engine once the client's job completes.
        ((ClientJob) element).onCompletion(new EngineCloser(clientEngine));
        return client;
    }
}
