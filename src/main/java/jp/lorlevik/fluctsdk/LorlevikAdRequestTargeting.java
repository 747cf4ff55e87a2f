/*
 * Holds the targeting an app sets for an ad request and flattens it into an Android Parcel, so it
 * can travel between components and be rebuilt. The Parcel constructor reads the fields back in
 * exactly the order writeToParcel writes them. The three child-protection setters write into the
 * one ChildDirectedConfigs instance that getChildDirectedConfigs returns, so callers of either see
 * the same state.
 */
package jp.lorlevik.fluctsdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Targeting of an ad request: birth year, gender, the publisher's user id, custom key-values and
 * the child-protection settings. It travels in mediation extras as a Parcelable.
 */
public class LorlevikAdRequestTargeting implements Parcelable {

    /**
     * A parcel carries the constant's name(), not getVal(), so renaming a constant makes valueOf
     * fail when such a parcel is read.
     */
    public enum LorlevikGender {
        UNKNOWN("0"),
        MALE("1"),
        FEMALE("2");

        private final String val;

        LorlevikGender(String val) {
            this.val = val;
        }

        public String getVal() {
            return val;
        }
    }

    private String yob;
    private LorlevikGender gender;
    private String publisherProvidedId;
    /**
     * LinkedHashMap keeps insertion order, so parcels and iteration list pairs in the order they
     * were added; adding an existing key replaces its value but keeps its place.
     */
    private final Map<String, String> customKeyValues = new LinkedHashMap<>();
    /**
     * Created eagerly and final, so getChildDirectedConfigs never returns null; its flags start as
     * null, meaning unset rather than false.
     */
    private final ChildDirectedConfigs childDirectedConfigs = new ChildDirectedConfigs();

    public LorlevikAdRequestTargeting() {
    }

    protected LorlevikAdRequestTargeting(Parcel in) {
        yob = in.readString();
        String genderName = in.readString();
        // A null name means no gender was set; a name that matches no constant makes valueOf throw
        // IllegalArgumentException.
        gender = genderName == null ? null : LorlevikGender.valueOf(genderName);
        publisherProvidedId = in.readString();
        // The pair count comes first, then that many key and value strings, the layout
        // writeToParcel produces.
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            customKeyValues.put(in.readString(), in.readString());
        }
        // readValue returns null for a flag written as null, so an unset flag stays distinct from
        // false.
        childDirectedConfigs.isChildDirectedTreatmentRequired = (Boolean) in.readValue(Boolean.class.getClassLoader());
        childDirectedConfigs.isUnderAgeOfConsent = (Boolean) in.readValue(Boolean.class.getClassLoader());
        String rating = in.readString();
        childDirectedConfigs.maxAdContentRating = rating == null ? null : MaxAdContentRating.valueOf(rating);
    }

    public String getYOB() {
        return yob;
    }

    public void setYOB(String yob) {
        this.yob = yob;
    }

    public LorlevikGender getGender() {
        return gender;
    }

    public void setGender(LorlevikGender gender) {
        this.gender = gender;
    }

    public String getPublisherProvidedId() {
        return publisherProvidedId;
    }

    public void setPublisherProvidedId(String publisherProvidedId) {
        this.publisherProvidedId = publisherProvidedId;
    }

    /**
     * Returns the live map, so changes made through it alter this targeting.
     */
    public Map<String, String> getCustomKeyValues() {
        return customKeyValues;
    }

    public void addCustomKeyValue(String key, String value) {
        customKeyValues.put(key, value);
    }

    public ChildDirectedConfigs getChildDirectedConfigs() {
        return childDirectedConfigs;
    }

    public void setIsChildDirectedTreatmentRequired(boolean required) {
        childDirectedConfigs.isChildDirectedTreatmentRequired = required;
    }

    public void setIsUnderAgeOfConsent(boolean underAge) {
        childDirectedConfigs.isUnderAgeOfConsent = underAge;
    }

    public void setMaxAdContentRating(MaxAdContentRating rating) {
        childDirectedConfigs.maxAdContentRating = rating;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must be written at the same position that the Parcel constructor
        // reads it, or every later field is read wrongly.
        dest.writeString(yob);
        dest.writeString(gender == null ? null : gender.name());
        dest.writeString(publisherProvidedId);
        // For two pairs this writes 2, then key1, value1, key2, value2.
        dest.writeInt(customKeyValues.size());
        for (Map.Entry<String, String> e : customKeyValues.entrySet()) {
            dest.writeString(e.getKey());
            dest.writeString(e.getValue());
        }
        // writeValue tags its value, so a null Boolean survives the trip instead of becoming
        // false.
        dest.writeValue(childDirectedConfigs.isChildDirectedTreatmentRequired);
        dest.writeValue(childDirectedConfigs.isUnderAgeOfConsent);
        MaxAdContentRating rating = childDirectedConfigs.maxAdContentRating;
        dest.writeString(rating == null ? null : rating.name());
    }

    public static final Creator<LorlevikAdRequestTargeting> CREATOR = new Creator<LorlevikAdRequestTargeting>() {
        @Override
        public LorlevikAdRequestTargeting createFromParcel(Parcel in) {
            return new LorlevikAdRequestTargeting(in);
        }

        @Override
        public LorlevikAdRequestTargeting[] newArray(int size) {
            return new LorlevikAdRequestTargeting[size];
        }
    };
}
