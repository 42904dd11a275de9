/*
 * Robolectric tests of the Unity host's config loading, read back from the lines it logs under the
 * UnityPlayerActivity tag. The shipped assets must load at once, no assets or a zero-length
 * config.json must fail, and a later resume must retry a failed load.
 */
package com.adjust.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetManager;
import android.content.res.Resources;

import com.adjust.android.sdk.model.ConfigBean;
import com.adjust.android.sdk.unity.UnityPlayerActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SdkInitTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A Unity host whose assets are swapped for the test's own while assets is set. */
    public static class HostWithOtherAssets extends UnityPlayerActivity {
        /**
         * Static so that the activity Robolectric creates can read it; null keeps the real assets.
         */
        static AssetManager assets;

        @Override
        public Resources getResources() {
            Resources own = super.getResources();
            // The new Resources keep the host's display metrics and configuration, so only asset
            // lookups change.
            return assets == null ? own : new Resources(assets, own.getDisplayMetrics(), own.getConfiguration());
        }
    }

    @After
    public void restoreAssets() {
        // Runs after each test so that a swap never leaks into the next one.
        HostWithOtherAssets.assets = null;
    }

    private static List<String> initLogs() {
        return ShadowLog.getLogsForTag("UnityPlayerActivity").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void initReadsShippedConfigAndReportsSuccess() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();

        // Only one line: the load succeeded on create, so setup's resume has nothing to retry.
        assertEquals(List.of("init success"), initLogs());
        assertEquals("banner-unit", ConfigBean.getConfig().getApplovin().getBanner());
        assertEquals(50, ConfigBean.getConfig().getProject().getFlushBulkSize());
    }

    @Test
    public void missingConfigFailsAndResumeRetriesUntilItLoads() {
        // An AssetManager with no paths added has no config.json, so opening it throws
        // FileNotFoundException.
        HostWithOtherAssets.assets = new AssetManager();
        ActivityController<HostWithOtherAssets> controller = Robolectric.buildActivity(HostWithOtherAssets.class).setup();

        List<String> logs = initLogs();
        // Two failures: one from create and one from the retry on setup's resume.
        assertEquals(2, logs.size());
        assertTrue(logs.get(0), logs.get(0).startsWith("init failure:config.json can't be read: java.io.FileNotFoundException"));

        HostWithOtherAssets.assets = null;
        // With the real assets back, this resume retries the load, and the third line reports
        // success.
        controller.pause().resume();
        assertEquals("init success", initLogs().get(2));
    }

    @Test
    public void emptyConfigFails() throws Exception {
        File apk = folder.newFile("empty-config.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // The entry gets no bytes, so config.json exists but is empty, and the default message
            // is expected rather than a read error.
            zip.putNextEntry(new ZipEntry("assets/config.json"));
        }
        HostWithOtherAssets.assets = new AssetManager();
        HostWithOtherAssets.assets.addAssetPath(apk.getPath());
        // Only create runs, so no resume retry adds a second failure line.
        Robolectric.buildActivity(HostWithOtherAssets.class).create();

        assertEquals(List.of("init failure:config.json is empty"), initLogs());
    }
}
