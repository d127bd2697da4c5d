// Stand-in server (not the real backend): the luckygold app's backend, the paths of its http/api clients.
package standin.server.luckygold;

import standin.server.Backend;

/** The luckygold backend: routes are registered in the constructor (see {@link Backend}). */
public class LuckygoldBackend extends Backend {

    public LuckygoldBackend() {
    }
}
