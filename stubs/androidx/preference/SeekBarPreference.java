// Stand-in for AndroidX SeekBarPreference (not served here): a platform Preference
// holding an int from 0 to android:max, stored with persistInt.
package androidx.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;

public class SeekBarPreference extends Preference {
    private final int max;
    private int value;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        max = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 100);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, 0);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        setValue(restorePersistedValue ? getPersistedInt(value) : (Integer) defaultValue);
    }

    public void setValue(int value) {
        this.value = Math.min(value, max);
        persistInt(this.value);
    }

    public int getValue() {
        return value;
    }
}
