// Stand-in for the ad service's listener base (ads are not rebuilt): the ad views call d() once
// an ad is loaded; a() stands for an ad being closed.
package b.c.b.b.a;

public class b_2 {

  public void a() {
  }

  public void d() {
  }
}
