// Stand-in for the kankan wheel widget, which no registry serves: the listener of a scroll,
// told b() as it starts and a() as it ends.
package kankan.wheel.widget;

public interface c {

    void a();

    void b();
}
