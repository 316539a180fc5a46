/*
 * Where a recommended app is offered; MARKET is the only value.
 */
package unnamed;

public enum RecommendSource {
	MARKET
}
