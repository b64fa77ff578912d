// Stand-in backend (the app's servers can't be had): auditions, their details and video directions, info sheets and product conflicts.
package standin;

public class Auditions {
    private final Backend backend;

    Auditions(Backend backend) {
        this.backend = backend;
    }

    void register() {
    }
}
