package unnamed;

public class Constants4
{
  public static int hashSeed = -862284177;
  static final byte marker = 126;
  static final int levelCount = 3;

  // Not meant to be instantiated.
  Constants4() throws Throwable
  {
    // Throwing here leaves the class usable only through its static fields.
    throw new Error();
  }
}
