// Stand-in backend (the app's servers can't be had): e-pitch shares.
package standin;

public class Shares {
    private final Backend backend;

    Shares(Backend backend) {
        this.backend = backend;
    }

    void register() {
    }
}
