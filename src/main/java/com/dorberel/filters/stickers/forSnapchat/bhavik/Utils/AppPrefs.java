/*
 * Wraps one private SharedPreferences file as named accessors, where every value, including counts
 * and flags, is stored and read as a String. Each getter reads its key with "" as the default, so
 * an unset value and a value saved as "" look the same to callers. Each setter writes through a
 * single shared Editor and commits immediately. Key names live in public fields read by both
 * halves of each getter/setter pair, so a pair stays matched only while that field is unchanged.
 */
package com.dorberel.filters.stickers.forSnapchat.bhavik.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
    /**
     * Opened once in the constructor; every getter reads from it.
     */
    public SharedPreferences preferences;
    /**
     * One Editor is created in the constructor and reused by every setter, so an edit left pending
     * on it would be written by the next setter's commit.
     */
    public SharedPreferences.Editor editor;
    /**
     * Each key field holds the literal entry name in the file; because the fields are public and
     * not final, reassigning one redirects both its getter and its setter.
     */
    public String bit128Key = "BIT128";
    public String bokehUrlKey = "BokehURL";
    public String categoryNameKey = "CategoryName";
    public String colorSplashUrlKey = "ColorSplashURL";
    public String creativeUrlKey = "CreativeURL";
    public String downloadCNTKey = "DownloadCNT";
    public String downloadUrlKey = "DownloadURL";
    public String downloadUrl1Key = "DownloadURL1";
    public String fileNameKey = "FileName";
    public String fileName1Key = "FileName1";
    public String fragmentKey = "Fragment";
    public String frameIdKey = "FrameId";
    public String frameNameKey = "FrameName";
    public String frameTypeKey = "FrameType";
    public String lensFlairUrlKey = "LensFlairURL";
    public String lightLikesUrlKey = "LightLikesURL";
    public String lovePhotoKey = "LovePhoto";
    public String photoEffectUrlKey = "PhotoEffectURL";
    public String photoFilterUrlKey = "PhotoFilterURL";
    public String photoLabUrlKey = "PhotoLabURL";
    public String pipIdKey = "PipId";

    public String pipNameKey = "PipName";
    public String shimmerUrlKey = "ShimmerURL";
    public String smokeEffectUrlKey = "SmokeEffectURL";
    public String typoUrlKey = "TypoURL";
    public String waterUrlKey = "WaterURL";
    /**
     * These four keys start in lower case, unlike the ones above; key lookup is case-sensitive, so
     * any other reader of the file must use this exact spelling.
     */
    public String currentNoOfImagesKey = "currentNoOfImages";
    public String isFirstTimeLoadingKey = "isFirstTimeLoading";
    public String isRatingDialogKey = "isRatingDialog";
    public String isTutorialDialogKey = "isTutorialDialog";

    /**
     * The context is used only to open the file and is not stored.
     */
    public AppPrefs(Context context) {

        // MODE_PRIVATE limits the file to this app, and every instance opens the same named file,
        // so values written through one AppPrefs are seen by the others.
        preferences = context.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);

        editor = preferences.edit();

    }

    /**
     * Returns "" until something is stored under this key; getString would throw
     * ClassCastException if a non-String value had been stored under it.
     */
    public String getBIT128() {
        return this.preferences.getString(this.bit128Key, "");
    }

    public String getBokehURL() {
        return this.preferences.getString(this.bokehUrlKey, "");
    }

    public String getCategoryName() {
        return this.preferences.getString(this.categoryNameKey, "");
    }

    public String getColorSplashURL() {
        return this.preferences.getString(this.colorSplashUrlKey, "");
    }

    public String getCreativeURL() {
        return this.preferences.getString(this.creativeUrlKey, "");
    }

    /**
     * The count comes back as text, so a caller parsing it must handle "" before the first
     * setDownloadCNT; Integer.parseInt("") throws NumberFormatException.
     */
    public String getDownloadCNT() {
        return this.preferences.getString(this.downloadCNTKey, "");
    }

    public String getDownloadURL() {
        return this.preferences.getString(this.downloadUrlKey, "");
    }

    public String getDownloadURL1() {
        return this.preferences.getString(this.downloadUrl1Key, "");
    }

    public String getFileName() {
        return this.preferences.getString(this.fileNameKey, "");
    }

    public String getFileName1() {
        return this.preferences.getString(this.fileName1Key, "");
    }

    public String getFragment() {
        return this.preferences.getString(this.fragmentKey, "");
    }

    public String getFrameId() {
        return this.preferences.getString(this.frameIdKey, "");
    }

    public String getFrameName() {
        return this.preferences.getString(this.frameNameKey, "");
    }

    public String getFrameType() {
        return this.preferences.getString(this.frameTypeKey, "");
    }

    /**
     * The flag is a String, not a boolean: "" means never set, and any other value is whatever was
     * last passed to setIsFirstTimeLoading.
     */
    public String getIsFirstTimeLoading() {
        return this.preferences.getString(this.isFirstTimeLoadingKey, "");
    }

    public String getLensFlairURL() {
        return this.preferences.getString(this.lensFlairUrlKey, "");
    }

    public String getLightLikesURL() {
        return this.preferences.getString(this.lightLikesUrlKey, "");
    }

    public String getLovePhoto() {
        return this.preferences.getString(this.lovePhotoKey, "");
    }

    public String getPhotoEffectURL() {
        return this.preferences.getString(this.photoEffectUrlKey, "");
    }

    public String getPhotoFilterURL() {
        return this.preferences.getString(this.photoFilterUrlKey, "");
    }

    public String getPhotoLabURL() {
        return this.preferences.getString(this.photoLabUrlKey, "");
    }

    public String getPipId() {
        return this.preferences.getString(this.pipIdKey, "");
    }

    public String getPipName() {
        return this.preferences.getString(this.pipNameKey, "");
    }

    public String getShimmerURL() {
        return this.preferences.getString(this.shimmerUrlKey, "");
    }

    public String getSmokeEffectURL() {
        return this.preferences.getString(this.smokeEffectUrlKey, "");
    }

    /**
     * Reads the same bit128Key entry as getBIT128, so the two always return the same value.
     */
    public String getText() {

        return this.preferences.getString(this.bit128Key, "");
    }

    public String getTypoURL() {
        return this.preferences.getString(this.typoUrlKey, "");
    }

    public String getWaterURL() {
        return this.preferences.getString(this.waterUrlKey, "");
    }

    /**
     * Uses the same "" default as the other getters, which a caller counting images must treat as
     * no count stored.
     */
    public String getcurrentNoOfImages() {
        return this.preferences.getString(this.currentNoOfImagesKey, "");
    }

    /**
     * Returns the stored text, or "" when the dialog flag was never written.
     */
    public String getisRatingDialog() {
        return this.preferences.getString(this.isRatingDialogKey, "");
    }

    public String getisTutorialDialog() {
        return this.preferences.getString(this.isTutorialDialogKey, "");
    }

    /**
     * commit() writes synchronously and returns a success flag that is discarded here, so a failed
     * write is not reported to the caller.
     */
    public void setBIT128(String bit128) {
        this.editor.putString(this.bit128Key, bit128).commit();
    }

    public void setBokehURL(String bokehURL) {
        this.editor.putString(this.bokehUrlKey, bokehURL).commit();
    }

    public void setCategoryName(String categoryName) {
        this.editor.putString(this.categoryNameKey, categoryName).commit();
    }

    public void setColorSplashURL(String colorSplashURL) {
        this.editor.putString(this.colorSplashUrlKey, colorSplashURL).commit();
    }

    public void setCreativeURL(String creativeURL) {
        this.editor.putString(this.creativeUrlKey, creativeURL).commit();
    }

    /**
     * Example: setDownloadCNT("3") followed by getDownloadCNT() returns "3"; nothing here
     * increments the count, so callers compute the new value themselves.
     */
    public void setDownloadCNT(String downloadCNT) {
        this.editor.putString(this.downloadCNTKey, downloadCNT).commit();
    }

    public void setDownloadURL(String downloadURL) {
        this.editor.putString(this.downloadUrlKey, downloadURL).commit();
    }

    public void setDownloadURL1(String downloadURL1) {
        this.editor.putString(this.downloadUrl1Key, downloadURL1).commit();
    }

    public void setFileName(String fileName) {
        this.editor.putString(this.fileNameKey, fileName).commit();
    }

    public void setFileName1(String fileName1) {
        this.editor.putString(this.fileName1Key, fileName1).commit();
    }

    public void setFragment(String fragment) {
        this.editor.putString(this.fragmentKey, fragment).commit();
    }

    public void setFrameId(String frameId) {
        this.editor.putString(this.frameIdKey, frameId).commit();
    }

    public void setFrameName(String frameName) {
        this.editor.putString(this.frameNameKey, frameName).commit();
    }

    public void setFrameType(String frameType) {
        this.editor.putString(this.frameTypeKey, frameType).commit();
    }

    /**
     * Passing null makes the editor remove the entry, after which getIsFirstTimeLoading returns ""
     * again.
     */
    public void setIsFirstTimeLoading(String isFirstTimeLoading) {
        this.editor.putString(this.isFirstTimeLoadingKey, isFirstTimeLoading).commit();
    }

    public void setLensFlairURL(String lensFlairURL) {
        this.editor.putString(this.lensFlairUrlKey, lensFlairURL).commit();
    }

    public void setLightLikesURL(String lightLikesURL) {
        this.editor.putString(this.lightLikesUrlKey, lightLikesURL).commit();
    }

    public void setLovePhoto(String lovePhoto) {
        this.editor.putString(this.lovePhotoKey, lovePhoto).commit();
    }

    public void setPhotoEffectURL(String photoEffectURL) {
        this.editor.putString(this.photoEffectUrlKey, photoEffectURL).commit();
    }

    public void setPhotoFilterURL(String photoFilterURL) {
        this.editor.putString(this.photoFilterUrlKey, photoFilterURL).commit();
    }

    public void setPhotoLabURL(String photoLabURL) {
        this.editor.putString(this.photoLabUrlKey, photoLabURL).commit();
    }

    public void setPipId(String pipId) {
        this.editor.putString(this.pipIdKey, pipId).commit();
    }

    public void setPipName(String pipName) {
        this.editor.putString(this.pipNameKey, pipName).commit();
    }

    public void setShimmerURL(String shimmerURL) {
        this.editor.putString(this.shimmerUrlKey, shimmerURL).commit();
    }

    public void setSmokeEffectURL(String smokeEffectURL) {
        this.editor.putString(this.smokeEffectUrlKey, smokeEffectURL).commit();
    }

    public void setTypoURL(String typoURL) {
        this.editor.putString(this.typoUrlKey, typoURL).commit();
    }

    public void setWaterURL(String waterURL) {
        this.editor.putString(this.waterUrlKey, waterURL).commit();
    }

    /**
     * The number is stored as text that the caller has already converted, for example
     * String.valueOf(5) becomes "5".
     */
    public void setcurrentNoOfImages(String currentNoOfImages) {
        this.editor.putString(this.currentNoOfImagesKey, currentNoOfImages).commit();
    }

    public void setisRatingDialog(String isRatingDialog) {
        this.editor.putString(this.isRatingDialogKey, isRatingDialog).commit();
    }

    /**
     * Like all the other setters, this commits on the calling thread, so a call from the main
     * thread waits until the write finishes.
     */
    public void setisTutorialDialog(String isTutorialDialog) {
        this.editor.putString(this.isTutorialDialogKey, isTutorialDialog).commit();
    }
}
