/*
 * Extends the shared goods-list template so each row also has a working add-to-cart button. The
 * parent's binding runs first and hides the button, then this class tags the button with the row
 * position and shows it. A tap on the button turns that row's item into a ShoppingCartLocalDataDTO
 * and hands it to the single CommodityAttrController kept for the template's lifetime.
 */
package com.jh.qgp.goodsactive.factory.common;

import android.app.Activity;
import android.view.View;

import com.jh.common.login.ILoginService;
import com.jh.goodslisttemplate.viewhodler.CommonListViewHodler;
import com.jh.qgp.goods.dto.common.GoodListResNewDTO;
import com.jh.qgp.goodsactive.control.CommonGoodsListController;
import com.jh.qgp.goodsactive.model.CommonGoodsListModel;
import com.jh.qgp.qgppubliccomponentinterface.interfaces.ShoppingCartLocalDataDTO;
import com.jh.qgp.shoppingcart.controller.CommodityAttrController;

/**
 * 带购物车按钮的模板 在模板基础上增加了加入购物车功能
 */

public class GoodsListByCartTemplateImpl extends CommonGoodsListTemplateImpl {

    /**
     * A single listener serves every cart button and finds its row through the button's tag.
     */
    private View.OnClickListener catrtListener = new CartOnClickListener();
    private CommodityAttrController commodityAttrController = new CommodityAttrController();

    public GoodsListByCartTemplateImpl(CommonGoodsListController controller, CommonGoodsListModel model) {
        super(controller, model);
    }

    /**
     * Order matters here. The parent hides the cart button and attaches the row click, so this
     * class's initData must run afterwards to show the button. The private initData here does not
     * override the parent's private one, because each class calls its own.
     */
    @Override
    public void getItemViewDataBind(Object holder, int position) {
        GoodListResNewDTO.Items resDTO = goodListResNewDTOs.get(position);
        CommonListViewHodler viewHodler = (CommonListViewHodler) holder;
        super.getItemViewDataBind(holder, position);
        initData(resDTO, viewHodler, position);
        viewHodler.shoppingCart.setOnClickListener(catrtListener);
    }

    /**
     * Rebinding follows the same order; the cart listener attached on the first bind stays.
     */
    @Override
    public void getItemViewDataBinded(Object holder, int position) {
        GoodListResNewDTO.Items resDTO = goodListResNewDTOs.get(position);
        CommonListViewHodler viewHodler = (CommonListViewHodler) holder;
        super.getItemViewDataBinded(holder, position);
        initData(resDTO, viewHodler, position);
    }

    private void initData(GoodListResNewDTO.Items goodListResDTO, CommonListViewHodler viewHodler, int position) {
        viewHodler.shoppingCart.setTag(position);
        viewHodler.shoppingCart.setVisibility(View.VISIBLE);

    }

    /**
     * Adds the tapped row's item to the cart. The position comes from the tag set in initData, and
     * the cast requires the view's context to be an Activity.
     */
    private class CartOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            GoodListResNewDTO.Items goodListResDTO = goodListResNewDTOs.get(position);
            ShoppingCartLocalDataDTO shoppingCartLocalDataDTO = new ShoppingCartLocalDataDTO();
            shoppingCartLocalDataDTO.setAppId(goodListResDTO.getAppId());
            shoppingCartLocalDataDTO.setAppName(goodListResDTO.getName());
            shoppingCartLocalDataDTO.setPrice(goodListResDTO.getRealPriceRemoveZero());
            shoppingCartLocalDataDTO.setCommodityId(goodListResDTO.getId());
            shoppingCartLocalDataDTO.setPic(goodListResDTO.getPic());
            shoppingCartLocalDataDTO.setStock(goodListResDTO.getStock());
            shoppingCartLocalDataDTO.setCommodityName(goodListResDTO.getName());
            // The item data is handed over before addCart so the controller already holds it when
            // adding.
            commodityAttrController.setItemData(shoppingCartLocalDataDTO);
            commodityAttrController.addCart((Activity) v.getContext(), goodListResDTO.getAttributeType(), goodListResDTO.getId(), ILoginService.getIntance().getLoginUserId(), v.getRootView(), goodListResDTO.getSpecifications());

        }
    }
}
