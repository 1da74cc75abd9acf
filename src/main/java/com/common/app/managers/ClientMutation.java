/*
 * Builds Shopify Storefront GraphQL mutation queries for customer login, sign-up, password
 * recovery, profile and address changes, and for creating, updating and paying for a checkout.
 * Each static method fills an SDK input object from its arguments, then defines a lambda that
 * picks which payload fields the server returns, always including an error list. The lambda is
 * wrapped with Storefront.mutation, and the resulting MutationQuery is returned for a caller to
 * run; no method here sends a request. Checkout creation reads the cart and order note from the
 * DataManagerHelper singleton, and card payment reads the checkout and billing address from the
 * DataManager singleton, so that state must be filled before those two are called.
 */
package com.common.app.managers;

import com.common.app.PrileTorApp;
import com.common.app.analytics.FireBaseAnalyticsLogger;
import com.common.app.model.CartModel;
import com.priletor.common.utils.ObjectUtil;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Package-private with only static builders, so just classes in the managers package can obtain
 * these queries.
 */
class ClientMutation {

    // ACCESS MUTATIONS QUERIES
    static Storefront.MutationQuery mutationForLoginUser(Storefront.CustomerAccessTokenCreateInput input) {
        // Requests the access token with its expiry and the userErrors field and message, so a
        // caller can tell a successful login from a rejected one by which part of the payload is
        // filled.
        Storefront.MutationQueryDefinition mutationCall = query -> query.customerAccessTokenCreate(input,
                createQuery -> createQuery.customerAccessToken(tokenQuery -> {
                    tokenQuery.accessToken().expiresAt();
                }).userErrors(userErrorQuery -> {
                    userErrorQuery.field().message();
                })
        );
        return Storefront.mutation(mutationCall);
    }

    static Storefront.MutationQuery mutationForCreateUser(Storefront.CustomerCreateInput input) {
        // The created customer's id, email and names are requested back, letting the caller
        // confirm the account without a separate query.
        Storefront.MutationQueryDefinition mutationCall = query -> query.customerCreate(input,
                createQuery -> createQuery.customer(customerQuery -> {
                    customerQuery.id().email().firstName().lastName();
                }).userErrors(userErrorQuery -> {
                    userErrorQuery.field().message();
                })
        );
        return Storefront.mutation(mutationCall);
    }

    static Storefront.MutationQuery mutationForCreateAddress(
            String customerToken, String firstName, String lastName, String phone, String company,
            String address1, String address2, String city, String province, String country, String zipCode) {

        // Every address field is taken from the arguments as given; the method does no checking or
        // trimming of its own.
        Storefront.MailingAddressInput input = new Storefront.MailingAddressInput()
                .setAddress1(address1).setAddress2(address2).setCity(city).setCountry(country)
                .setFirstName(firstName).setLastName(lastName).setPhone(phone).setZip(zipCode)
                .setProvince(province).setCompany(company);

        // Address creation is keyed by the customer access token, not by a customer ID, so the
        // user must be logged in first.
        Storefront.MutationQueryDefinition mutationCall = query -> query
                .customerAddressCreate(customerToken, input,
                addQuery -> addQuery.customerAddress(addressQuery -> {
                    addressQuery.firstName().lastName().phone().city().province()
                            .country().zip().company().address1().address2();
                })
                .userErrors(userErrorQuery -> {
                    userErrorQuery.field().message();
                }));
        return Storefront.mutation(mutationCall);
    }

    static Storefront.MutationQuery mutationForRecoverPassword(String email) {
        // Only userErrors is selected because the recover payload carries no customer data; an
        // empty error list is the sole sign of success.
        Storefront.MutationQueryDefinition mutationCall = query -> query
                .customerRecover(email, addQuery -> addQuery.userErrors(userErrorQuery -> {
                    userErrorQuery.field().message();
                })
        );
        return Storefront.mutation(mutationCall);
    }

    static Storefront.MutationQuery mutationForUpdateUser(
            String customerToken, String firstName, String lastName, String phone) {

        // Only first name, last name and phone go into the update input, so email cannot be
        // changed through this method.
        Storefront.CustomerUpdateInput input = new Storefront.CustomerUpdateInput()
                .setFirstName(firstName).setLastName(lastName).setPhone(phone);

        // Email is selected in the response even though it is not updated, so the caller receives
        // the full profile fields it shows.
        Storefront.MutationQueryDefinition mutationCall = query -> query
                .customerUpdate(customerToken, input, optionalQuery -> optionalQuery.customer(customerQuery -> {
                    customerQuery.email().firstName().lastName().phone();
                }).userErrors(userErrorQuery -> {
                    userErrorQuery.field().message();
                })
        );
        return Storefront.mutation(mutationCall);
    }

    static Storefront.MutationQuery mutationForUpdateBillingAddress(String customerAccessToken, ID addressId) {
        // The mutation makes the given address ID the customer's default address, and the returned
        // defaultAddress shows the address now set as default.
        Storefront.MutationQueryDefinition mutationCall = query -> query
                .customerDefaultAddressUpdate(customerAccessToken, addressId, payload -> payload

                        .customer(customerQuery -> customerQuery.defaultAddress(mailAddressQuery -> {
                            mailAddressQuery.address1().address2().city().country().zip().company()
                                    .province().phone().lastName().firstName();
                        })).userErrors(userErrorQuery -> {
                            userErrorQuery.field().message();
                        })

                );

        return Storefront.mutation(mutationCall);
    }

    static Storefront.MutationQuery mutationForUpdateAddress(
            String customerToken, String addressId, String firstName, String lastName, String phone,
            String company, String address1, String address2, String city, String province, String zipCode,
            String country) {

        // Setter order does not matter; each setter fills one field of the same input object.
        Storefront.MailingAddressInput input = new Storefront.MailingAddressInput()
                .setFirstName(firstName).setLastName(lastName).setPhone(phone)
                .setCity(city).setZip(zipCode).setCountry(country).setCompany(company)
                .setAddress1(address1).setAddress2(address2).setProvince(province);

        // The string addressId is wrapped in an ID because the SDK mutation takes an ID type.
        // Province is sent in the input but is not among the selected response fields.
        Storefront.MutationQueryDefinition mutationCall = query -> query
                .customerAddressUpdate(customerToken, new ID(addressId), input,
                addQuery -> addQuery.customerAddress(addressQuery -> {
                    addressQuery.address1().address2().city().zip().country().company().firstName()
                            .lastName().phone();

                }).userErrors(userErrorQuery -> {
                    userErrorQuery.message().field();
                }));

        return Storefront.mutation(mutationCall);
    }

    static Storefront.MutationQuery mutationForCreateCheckout(String email) {
        // The cart comes from the DataManagerHelper singleton; each cart item becomes one line
        // item made of its quantity and its variant's ID. An empty cart produces an empty
        // line-item list.
        ArrayList<CartModel.CartItemWrapper> cartList = DataManagerHelper.getInstance().getCartProducts();
        List<Storefront.CheckoutLineItemInput> mShopifyCart = new ArrayList<>();

        for (CartModel.CartItemWrapper cartItemObject : cartList) {

            Storefront.CheckoutLineItemInput cartObject = new Storefront.CheckoutLineItemInput(cartItemObject.qty,
                    cartItemObject.getProductVariant().getID());
            mShopifyCart.add(cartObject);
        }

        // More than 250 line items are logged to analytics with the count, for example
        // logApiDeprecation("createCheckout", 300) for 300 items, but the checkout is still built
        // with every item.
        if (mShopifyCart.size() > 250) {
            FireBaseAnalyticsLogger.getInstance(PrileTorApp.getAppContext()).logApiDeprecation("createCheckout",
                    mShopifyCart.size());
        }

        Storefront.CheckoutCreateInput checkoutCreateInput = new Storefront.CheckoutCreateInput()
                .setEmail(email).setLineItems(mShopifyCart);
        // The stored order note is attached only when ObjectUtil reports it non-empty; otherwise
        // the note field stays unset on the input.
        String orderNotes = DataManagerHelper.getInstance().getOrderNote();

        if (ObjectUtil.isNotEmpty(orderNotes)) {
            checkoutCreateInput.setNote(orderNotes);
        }

        // Line items in the response are limited by first(25), so a checkout created with 30 items
        // returns details for only the first 25. Errors come back through checkoutUserErrors.
        Storefront.MutationQueryDefinition mutationCall = query -> query
                .checkoutCreate(checkoutCreateInput, payload -> payload.checkout(checkoutQuery -> {
                    checkoutQuery
                            .createdAt().email()
                            .order(order -> {
                                order.orderNumber().totalShippingPrice().totalPrice();
                            })
                            .webUrl().subtotalPrice().totalTax().totalPrice().note()
                            .lineItems(argument -> argument.first(25),
                                    items -> items.edges(itemQuery -> itemQuery.node(nodeQuery -> nodeQuery.quantity()
                                            .title().variant(variantQuery -> variantQuery.price().compareAtPrice()
                                                    .selectedOptions(option -> option.name().value())))));
                }).checkoutUserErrors(errorQuery -> {
                    errorQuery.field().message();
                }));

        return Storefront.mutation(mutationCall);
    }

    static Storefront.MutationQuery mutationForApplyingDiscountCode(
            String checkoutId,
            String discountCode) {

        // The discount code is passed before the checkout ID, matching the SDK signature; failures
        // are read from checkoutUserErrors, and the checkout's web URL, email, total and shipping
        // address are returned.
        Storefront.MutationQueryDefinition mutationCall = query -> query
                .checkoutDiscountCodeApplyV2(discountCode, new ID(checkoutId), payload ->
                        payload.checkoutUserErrors(userErrorQuery -> {
                            userErrorQuery.message().field();
                        }).checkout(checkoutQuery -> {
                            checkoutQuery.webUrl().email().totalPrice().shippingAddress(addrQuery -> {
                                addrQuery.firstName().lastName().phone().company().address1()
                                        .address2().city().province().country().zip();
                }).createdAt();
        }));

        return Storefront.mutation(mutationCall);
    }

    static Storefront.MutationQuery createUpdateCheckoutEmail(String checkoutId, String email){
        // Email updates report problems through userErrors, not checkoutUserErrors as in the
        // discount mutation.
        Storefront.MutationQueryDefinition mutationCall = query -> query
                .checkoutEmailUpdate(new ID(checkoutId), email, payload ->
                        payload.checkout(checkoutQuery -> {
                            checkoutQuery.webUrl().email().totalPrice().shippingAddress(addrQuery -> {
                                addrQuery.firstName().lastName().phone().company().address1()
                                        .address2().city().province().country().zip();
                            }).createdAt();
                        }).userErrors(userErrorQuery -> {
                            userErrorQuery.field().message();
                        }));

        return Storefront.mutation(mutationCall);
    }

    static Storefront.MutationQuery createUpdateCheckoutAddress(
            String checkoutId, String address1, String address2, String firstName, String lastName,
            String phone, String zip, String city, String country, String province) {

        // No company is set on this shipping address input, unlike the customer address builders
        // above.
        Storefront.MailingAddressInput input = new Storefront.MailingAddressInput()
                .setFirstName(firstName).setLastName(lastName).setPhone(phone)
                .setCity(city).setCountry(country).setZip(zip).setProvince(province)
                .setAddress1(address1).setAddress2(address2);

        // Here the address input comes before the checkout ID in the SDK call; the response
        // returns the checkout's email, web URL, total and shipping address but not createdAt.
        Storefront.MutationQueryDefinition mutationCall = query -> query
                .checkoutShippingAddressUpdate(input, new ID(checkoutId), payload ->
                        payload.checkout(checkoutQuery -> {
                            checkoutQuery.email().webUrl().totalPrice().shippingAddress(addrQuery -> {
                                addrQuery.firstName().lastName().phone()
                                        .company().address1().address2().city()
                                        .province().country().zip();
                            });
                        }).userErrors(userErrorQuery -> {
                            userErrorQuery.field().message();
                        }));

        return Storefront.mutation(mutationCall);
    }

    /**
     * A checkout and a billing address must already be stored in DataManager, because both are
     * read here rather than passed in. The charged amount is the stored checkout's total price.
     */
    static Storefront.MutationQuery createCreditCardOrder(String vaultId){
        // The stored billing address is copied field by field into the MailingAddressInput sent
        // with the card payment.
        Storefront.MailingAddress checkoutShippingAddress = DataManager.getInstance().getBillingAddress();
        // The amount charged is the stored checkout's total price read at build time, so any later
        // change to the checkout needs a fresh query.
        final BigDecimal totalBill = DataManager.getInstance().getCheckout().getTotalPrice();
        // The idempotency key is GraphClientManager.IDEMPOTENCY_KEY, which the Storefront API uses
        // to tell a repeated payment submission from a new one. vaultId is the card token passed
        // in by the caller. The payment's ready flag and errorMessage, plus the checkout's ready
        // flag, are requested so the caller can check the payment's processing state.
        Storefront.MutationQueryDefinition mutationCall = query -> query
                .checkoutCompleteWithCreditCard(DataManager.getInstance().getCheckout().getId(),
                        new Storefront.CreditCardPaymentInput(
                                totalBill,
                                GraphClientManager.IDEMPOTENCY_KEY,
                                new Storefront.MailingAddressInput()
                                        .setFirstName(checkoutShippingAddress.getFirstName())
                                        .setLastName(checkoutShippingAddress.getLastName())
                                        .setPhone(checkoutShippingAddress.getPhone())
                                        .setCompany(checkoutShippingAddress.getCompany())
                                        .setAddress1(checkoutShippingAddress.getAddress1())
                                        .setAddress2(checkoutShippingAddress.getAddress2())
                                        .setCity(checkoutShippingAddress.getCity())
                                        .setProvince(checkoutShippingAddress.getProvince())
                                        .setZip(checkoutShippingAddress.getZip())
                                        .setCountry(checkoutShippingAddress.getCountry()),
                                vaultId), payload->
                        payload.payment(payment -> payment.ready().errorMessage())
                        .checkout(checkoutQuery -> checkoutQuery.email().webUrl().shippingAddress(address -> {
                            address.firstName().lastName().phone()
                                    .company().address1().address2().city()
                                    .province().country().zip();
                        })
                        .ready()).userErrors(userErrorQuery -> {
                            userErrorQuery.field().message();
                        }));


        return Storefront.mutation(mutationCall);
    }
}
