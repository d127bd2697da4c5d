// Stand-in server (not the real backend): the luckygold2 app's backend, the net/ApiService paths.
package standin.server.luckygold2;

import standin.server.Backend;

/** The luckygold2 backend: routes are registered in the constructor (see {@link Backend}). */
public class Luckygold2Backend extends Backend {

    public Luckygold2Backend() {
    }
}
