// Stand-in backend (the app's servers can't be had): the actor's resumes.
package standin;

public class Resumes {
    private final Backend backend;

    Resumes(Backend backend) {
        this.backend = backend;
    }

    void register() {
    }
}
