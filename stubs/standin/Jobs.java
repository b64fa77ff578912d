// Stand-in backend (the app's servers can't be had): open jobs, search, job details, bookmarks, drafts and submissions.
package standin;

public class Jobs {
    private final Backend backend;

    Jobs(Backend backend) {
        this.backend = backend;
    }

    void register() {
    }
}
