/*
 * Holds the parameters of a route request: offsets, origin, destination, router and options. The
 * version goes to BaseRequest together with a fixed true flag. The segment array is built once in
 * the constructor from origin and destination. The shorter constructor also creates the router
 * from those same two endpoints.
 */
package app.cloud;

public class RouteConfig extends BaseRequest {
    public int startOffset;
    public int endOffset;
    public Endpoint origin;
    public Waypoint destination;
    public GfMatrix router;
    public RouteOptions options;

    /**
     * Computed only at construction, so assigning origin or destination later leaves it as it was.
     */
    public Waypoint[] segments;

    public RouteConfig(int startOffset, int endOffset, Endpoint origin,
                       Waypoint destination, GfMatrix router, RouteOptions routeOptions,
                       String version) {
        super(true, version);
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.origin = origin;
        this.destination = destination;
        this.router = router;
        this.options = routeOptions;
        segments = new SegmentBuilder(origin, destination).buildSegments();
    }

    public RouteConfig(int startOffset, int endOffset, Endpoint origin,
                       Waypoint destination, RouteOptions routeOptions,
                       String version) {
        // Delegates so that the field setup and segment building stay in a single constructor.
        this(startOffset, endOffset, origin, destination,
                RouteFactory.createRouter(origin, destination), routeOptions, version);
    }

    public Endpoint getOrigin() {
        return origin;
    }

    public Waypoint getDestination() {
        return destination;
    }

    public GfMatrix getRouter() {
        return router;
    }

    public int getEndOffset() {
        return endOffset;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public RouteOptions getOptions() {
        return options;
    }
}
