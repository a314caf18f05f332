package com.privaria.easyplay.bean.rom;

/**
 * Stand-in for the EasyPlay client library's page-version bean (an outside library no registry
 * serves): the store pages whose content the server versions; a page is fetched again only when
 * its version changed.
 */
public class PageVersion {
	public enum PAGE_TYPE {
		FAMOUS_SUPPLIER(1), SHUTTER(2), ONLINE_GAME(3), PAY_GAME(4), FAMOUS_LOCAL_GAME(5);

		private final int index;

		PAGE_TYPE(int index) {
			this.index = index;
		}

		public int getIndex() {
			return index;
		}
	}
}
