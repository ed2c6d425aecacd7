/*
 * Checks toOptional from Java through its top-level class: null gives the shared NoneOptional, and
 * a value gives a Some.
 */
package io.zaltalia.rdr2map.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class OptionalTest {

    @Test
    public void toOptionalOfNullIsTheEmptyOneAndOfAValueHoldsIt() {
        assertSame(NoneOptional.INSTANCE, OptionalKt.toOptional(null));
        assertEquals(new Some<>("pier"), OptionalKt.toOptional("pier"));
    }
}
