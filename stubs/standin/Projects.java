// Stand-in backend (the app's servers can't be had): the self-tape projects, their media and quotas.
package standin;

public class Projects {
    private final Backend backend;

    Projects(Backend backend) {
        this.backend = backend;
    }

    void register() {
    }
}
