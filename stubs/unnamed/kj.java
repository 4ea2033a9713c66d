// Stand-in for the AdMob SDK's ad listener base (decompiled as kj): a() the ad closed, a(int) it
// failed to load with an error code, c() it opened, d() it loaded, e() it was clicked.
package unnamed;

public abstract class kj {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
