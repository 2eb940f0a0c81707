package com.calleza.msjz.api.response;

import java.util.List;

/**
 * Reply of shoppingMalls: the mall list.
 */
public class ShoppingMallResponse extends BaseResponse<List<ShoppingMall>> {
}
