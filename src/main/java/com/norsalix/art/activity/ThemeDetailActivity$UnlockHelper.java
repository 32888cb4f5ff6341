package com.norsalix.art.activity;

/**
 * The unlock helper ThemeDetailActivity keeps for the task-preview flavor, whose preview screen
 * would unlock a task through it. This build is not that flavor (showTaskPreview is never
 * reached), so the helper carries no state of its own.
 */
public final class ThemeDetailActivity$UnlockHelper {
}
