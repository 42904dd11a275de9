/*
 * Maps the config.json asset to an object with an ad section (AppLovinBean) and a project section
 * (ProjectBean) using Gson. load reads the whole asset, parses it and stores the result in a
 * static field that getConfig returns afterwards. Until load succeeds, getConfig returns an empty
 * instance whose sections are null. Gson fills the private fields by name, so JSON keys must match
 * them exactly, such as extra_video.
 */
package com.adjust.android.sdk.model;

import android.content.Context;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ConfigBean {
    private AppLovinBean applovin;
    private ProjectBean project;
    /**
     * Starts as an empty bean, so getConfig returns non-null before load runs; each successful
     * load replaces it.
     */
    private static ConfigBean config = new ConfigBean();

    public static ConfigBean load(Context context) throws IOException {
        // An IOException from opening or reading propagates before the assignment below, leaving
        // config at its previous value.
        InputStream inputStream = context.getResources().getAssets().open("config.json");
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder content = new StringBuilder();
        String line;
        // readLine drops line terminators, so lines are joined directly; JSON treats line breaks
        // between tokens as whitespace, so parsing is unaffected.
        while ((line = bufferedReader.readLine()) != null) {
            content.append(line);
        }
        bufferedReader.close();
        Gson gson = new Gson();
        // A malformed document makes Gson throw before config is assigned, so the previous value
        // is kept.
        config = gson.fromJson(content.toString(), ConfigBean.class);
        return config;
    }

    public static ConfigBean getConfig() {
        return config;
    }

    public AppLovinBean getApplovin() {
        return applovin;
    }

    public ProjectBean getProject() {
        return project;
    }

    public void setApplovin(AppLovinBean applovin) {
        this.applovin = applovin;
    }

    public void setProject(ProjectBean project) {
        this.project = project;
    }

    /**
     * Values under the project key; absent keys keep Java defaults, such as null for dataUrl, 0
     * for flushBulkSize and flushInterval, and false for gzipData and test.
     */
    public static class ProjectBean {
        private String dataUrl;
        private int flushBulkSize;
        private int flushInterval;
        private boolean gzipData;
        private String id1;
        private String id2;
        private boolean test;
        private String umKey;

        public String getDataUrl() {
            return dataUrl;
        }

        public int getFlushBulkSize() {
            return flushBulkSize;
        }

        public int getFlushInterval() {
            return flushInterval;
        }

        public String getId1() {
            return id1;
        }

        public String getId2() {
            return id2;
        }

        public String getUmKey() {
            return umKey;
        }

        public boolean isGzipData() {
            return gzipData;
        }

        public boolean isTest() {
            return test;
        }

        public void setDataUrl(String dataUrl) {
            this.dataUrl = dataUrl;
        }

        public void setFlushBulkSize(int flushBulkSize) {
            this.flushBulkSize = flushBulkSize;
        }

        public void setFlushInterval(int flushInterval) {
            this.flushInterval = flushInterval;
        }

        public void setGzipData(boolean gzipData) {
            this.gzipData = gzipData;
        }

        public void setId1(String id1) {
            this.id1 = id1;
        }

        public void setId2(String id2) {
            this.id2 = id2;
        }

        public void setTest(boolean test) {
            this.test = test;
        }

        public void setUmKey(String umKey) {
            this.umKey = umKey;
        }
    }

    /**
     * Values under the applovin key; absent keys leave the strings null and debug false.
     */
    public static class AppLovinBean {
        private String banner;
        private boolean debug;
        private String extra_video;
        private String inter;
        private String video;

        public String getBanner() {
            return banner;
        }

        public String getExtra_video() {
            return extra_video;
        }

        public String getInter() {
            return inter;
        }

        public String getVideo() {
            return video;
        }

        public boolean isDebug() {
            return debug;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setDebug(boolean debug) {
            this.debug = debug;
        }

        public void setExtra_video(String extra_video) {
            this.extra_video = extra_video;
        }

        public void setInter(String inter) {
            this.inter = inter;
        }

        public void setVideo(String video) {
            this.video = video;
        }
    }
}
