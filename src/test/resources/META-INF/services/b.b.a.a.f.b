com.adjust.android.sdk.cocos.RecordingService
