/*
 * Package-private subclass of LazyJvm with a public no-argument constructor and nothing added.
 */
package app.util.lazy;

class LazyImpl extends LazyJvm {

    public LazyImpl() {
    }
}
