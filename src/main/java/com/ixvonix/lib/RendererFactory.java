/*
 * Defines how renderers are built for a Handler from four event listener references.
 */
package com.ixvonix.lib;

import android.os.Handler;

public interface RendererFactory {
    Renderer[] createRenderers(Handler handler, RendererListeners.FactoryRef videoRendererEventListener, RendererListeners.FactoryRef audioRendererEventListener, RendererListeners.FactoryRef textRendererOutput, RendererListeners.FactoryRef metadataRendererOutput);
}
