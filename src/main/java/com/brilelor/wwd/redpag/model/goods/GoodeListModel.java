package com.brilelor.wwd.redpag.model.goods;

import com.brilelor.wwd.redpag.model.video.VideoPurchaseModel;

/**
 * One page of the goods list, under the name the detail and recommended pages use: the same page
 * as VideoPurchaseModel.
 */
public class GoodeListModel extends VideoPurchaseModel {
}
