/*
 * Wraps one of three single-argument functions, chosen by kind, over an owner object. Kind 0 turns
 * an inclusive index range into a substring of the owner text. Kind 1 calls b() on the owner. Any
 * other kind reports a non-null throwable to the owner's m, then removes the owner's absolute file
 * path from a shared collection while holding a shared lock.
 */
package app.text;

import z0.f0_2;

public final class LambdaWrapper extends f6.i_2 implements e6.l_2 {

    public final Object owner;
    public final int kind;

    public LambdaWrapper(Object owner, int kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object k(Object p0) {
        switch (kind) {
            case 0 -> {
                i6.a_2 range = (i6.c_2) p0;
                CharSequence text = (CharSequence) owner;
                // range.h is inclusive, so one is added for subSequence's exclusive end; g=2 and
                // h=4 yield the characters at 2, 3 and 4.
                int endExclusive = range.h + 1;
                return text.subSequence(range.g, endExclusive).toString();
            }
            case 1 -> {
                Throwable e = (Throwable) p0;
                ((v6.h_2) owner).b();
                return u5.h_2.a;
            }
            default -> {
                Throwable e = (Throwable) p0;
                if (e != null) {
                    ((f0_2) owner).m.d(new z0.i_2(e));
                }
                Object object = f0_2.q;
                f0_2 store = (f0_2) owner;
                synchronized (object) {
                    f0_2.p.remove(store.b().getAbsolutePath());
                }
                return u5.h_2.a;
            }
        }
    }
}
