// Stand-in for Gson's internal ObjectConstructor: makes a new instance of one type.
package com.google.gson.internal;

public interface o_2 {
    Object j();
}
