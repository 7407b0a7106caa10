package unnamed;

/** The service a REST query task belongs to. */
public class RestService {
}
