// Stand-in for AndroidRate's StoreOptions: store type (a; 12 = other, given by intents) and the store intents (c).
package u0;

import android.content.Intent;

public final class o1_2 {
    public int a;
    public Intent[] c;
}
