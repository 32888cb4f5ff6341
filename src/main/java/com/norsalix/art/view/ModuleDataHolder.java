package com.norsalix.art.view;

/**
 * Keeps the details of the module the module detail screen shows, for views that need them
 * after the screen's data has loaded.
 */
public final class ModuleDataHolder {
    private ModuleDataHolder() {
    }

    /** The module shown now. */
    public static final class Store {
        public static ModuleData module = new ModuleData(null);

        private Store() {
        }
    }

    /** The details of one module. */
    public static final class ModuleData {
        private final String title;

        public ModuleData(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }
}
