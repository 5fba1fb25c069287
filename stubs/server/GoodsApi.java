/*
 * Stand-in backend: the goods part's endpoints, computed from stubs/data/goods.json.
 */
package server;

class GoodsApi {

	void register(StubServer server) {
	}
}
