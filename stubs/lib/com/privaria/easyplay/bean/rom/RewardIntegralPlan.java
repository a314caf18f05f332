package com.privaria.easyplay.bean.rom;

/**
 * Stand-in for the EasyPlay client library's reward-plan bean (an outside library no registry
 * serves): what a user earns points for; the server says how many.
 */
public class RewardIntegralPlan {
	public enum REWARD_TYPE {
		SUCCESS_DOWNLOAD_GAME(1);

		private final int index;

		REWARD_TYPE(int index) {
			this.index = index;
		}

		public int getIndex() {
			return index;
		}
	}
}
