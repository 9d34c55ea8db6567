package b.c.c.q;

/**
 * Holds a library name and version. The constructor rejects nulls, so equals, hashCode and
 * toString use both fields without null checks.
 */
public final class a_2 extends e_2 {
  public final String a;
  public final String b_4;

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof e_2) {
      final e_2 that = (e_2) o;
      return this.a.equals(((a_2) that).a) && this.b_4.equals(((a_2) that).b_4);
    } else {
      return false;
    }
  }

  public a_2(String libraryName, String version) {
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    } else {
      this.a = libraryName;
      if (version == null) {
        throw new NullPointerException("Null version");
      } else {
        this.b_4 = version;
      }
    }
  }

  @Override
  public int hashCode() {
    // Mixes both fields with the multiplier 1000003, so equal name/version pairs always hash
    // alike.
    int h = 1;
    h *= 1000003;
    h ^= this.a.hashCode();
    h *= 1000003;
    h ^= this.b_4.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return new StringBuilder("LibraryVersion{libraryName=").append(this.a).append(", version=").append(this.b_4).append("}").toString();
  }
}
