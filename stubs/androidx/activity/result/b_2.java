// Stand-in for androidx.activity.result.ActivityResult: a result code and its data (this app passes the intent first).
package androidx.activity.result;

import android.content.Intent;

public final class b_2 {
    public final Intent data;
    public final int resultCode;

    public b_2(Intent data, int resultCode) {
        this.data = data;
        this.resultCode = resultCode;
    }
}
