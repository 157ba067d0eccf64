// Routes of the VPN hub clients and routes: list clients, add an RMS user, devices or a
// custom user, set DHCP / static IP, enable / disable, remove, sync a device's configuration,
// hub routes (socket list, add, delete) and quick-connect endpoints (list, rename).
// Collections: hub_users {id, vpn_hub_id, type: device|rms_user|custom_user, object_id, name,
// ip, enabled}, vpn_hubs, devices, users, hub_routes {vpn_hub_id, vpn_hub_user_id, ip, netmask,
// state}, quick_routes {id, vpn_hub_id, name, ip, netmask}.
'use strict';
module.exports = (api) => {
  const { route, collection, list, ack, error, now, same, ids, find, drop, notFound, shaped } = api;
  const done = (value) => ({ status: 'completed', type: 'text', value: String(value) });
  const flag = (v) => (v === true || v === 1 || v === '1' || v === 'true' ? 1 : 0);

  // A client as the app decodes it; device clients carry the device's model and status.
  const clientOut = (u) => {
    const d = u.type === 'device' ? find('devices', u.object_id) : null;
    return { name: d?.name ?? null, ip: null, company_name: find('companies', u.company_id)?.name ?? null, ...u,
      enabled: flag(u.enabled ?? 1), needs_cert_regeneration: flag(u.needs_cert_regeneration),
      model: u.model ?? d?.model ?? null, status: u.status ?? (d?.status === 'pending' ? '2' : d?.status) ?? null, is_facelift: u.is_facelift ?? d?.is_facelift ?? null };
  };
  route('GET', 'vpn/hubs/users', (req) =>
    shaped(list(req, collection('hub_users'), ['id', 'type', 'company_id', 'vpn_hub_id']), clientOut));

  // Adds a client to a hub, unless that object is already one of its clients.
  function addClient(h, type, objectId, name) {
    const taken = collection('hub_users').some((u) => same(u.vpn_hub_id, h.id) && u.type === type &&
      (type === 'custom_user' ? u.name === name : same(u.object_id, objectId)));
    if (taken) return { status: 'error', type: 'text', value: `${name} is already a client of ${h.name}`, errorcode: 'VALIDATION' };
    collection('hub_users').push({ id: api.id(), vpn_hub_id: h.id, type, object_id: objectId, name, company_id: h.company_id ?? null,
      enabled: 1, needs_cert_regeneration: 0, ip: null, created_at: now() });
    return { status: 'pending', type: 'text', value: `${name} added to ${h.name}` };
  }
  const finish = (messages) => ack(messages.length === 1 ? [{ ...messages[0], status: messages[0].status === 'error' ? 'error' : 'completed' }]
    : [...messages, done(`${messages.filter((m) => m.status !== 'error').length} client(s) added`)]);

  // {vpn_hub_id, user_id}.
  route('POST', 'vpn/hubs/users', (req) => {
    const h = find('vpn_hubs', req.body.vpn_hub_id), u = find('users', req.body.user_id);
    if (!h) return notFound('Hub', req.body.vpn_hub_id);
    if (!u) return notFound('User', req.body.user_id);
    return finish([addClient(h, 'rms_user', u.id, u.username || u.email)]);
  });
  // {vpn_hub_id, username}.
  route('POST', 'vpn/hubs/users/custom', (req) => {
    const h = find('vpn_hubs', req.body.vpn_hub_id);
    if (!h) return notFound('Hub', req.body.vpn_hub_id);
    if (!req.body.username) return error(422, 'VALIDATION', 'The username field is required');
    return finish([addClient(h, 'custom_user', null, req.body.username)]);
  });
  // {device_id:[ids]}.
  route('POST', 'vpn/hubs/:id/devices', (req) => {
    const h = find('vpn_hubs', req.params.id);
    if (!h) return notFound('Hub', req.params.id);
    const missing = ids(req.body.device_id).find((id) => !find('devices', id));
    if (missing || !ids(req.body.device_id).length) return notFound('Device', missing);
    return finish(ids(req.body.device_id).map((id) => { const d = find('devices', id); return addClient(h, 'device', d.id, d.name || d.serial); }));
  });

  const client = (id) => find('hub_users', id);
  // {mode: dhcp|static, ip_address?}.
  route('POST', 'vpn/hubs/users/:uid', (req) => {
    const u = client(req.params.uid);
    if (!u) return notFound('Client', req.params.uid);
    if (req.body.mode === 'static') {
      if (!/^\d{1,3}(\.\d{1,3}){3}$/.test(req.body.ip_address || '')) return error(422, 'VALIDATION', `Invalid IP address ${req.body.ip_address}`);
      const taken = collection('hub_users').find((x) => x !== u && same(x.vpn_hub_id, u.vpn_hub_id) && x.ip === req.body.ip_address);
      if (taken) return error(422, 'VALIDATION', `${req.body.ip_address} is used by ${taken.name}`);
    }
    Object.assign(u, { ip_mode: req.body.mode, ip: req.body.mode === 'static' ? req.body.ip_address : null });
    return ack(done(`${u.name} now gets ${u.ip ?? 'an address by DHCP'}`));
  });
  // {enabled}.
  route('POST', 'vpn/hubs/users/:uid/toggle', (req) => {
    const u = client(req.params.uid);
    if (!u) return notFound('Client', req.params.uid);
    u.enabled = req.body.enabled ? 1 : 0;
    return ack(done(`${u.name} ${u.enabled ? 'enabled' : 'disabled'}`));
  });
  route('DELETE', 'vpn/hubs/users/:uid', (req) => {
    const u = client(req.params.uid);
    if (!u) return notFound('Client', req.params.uid);
    drop('hub_users', (x) => x === u);
    drop('hub_routes', (r) => same(r.vpn_hub_user_id, u.id));
    return ack(done(`${u.name} removed`));
  });
  // Pushes the hub's configuration and certificates to a device client.
  route('POST', 'vpn/hubs/:id/devices/:deviceId/sync', (req) => {
    const u = collection('hub_users').find((x) => same(x.vpn_hub_id, req.params.id) && x.type === 'device' && same(x.object_id, req.params.deviceId));
    if (!u) return notFound('Device client', req.params.deviceId);
    Object.assign(u, { needs_cert_regeneration: 0, synced_at: now() });
    return ack(done(`Configuration of ${find('vpn_hubs', req.params.id)?.name ?? 'the hub'} sent to ${u.name}`));
  });

  // Routes of a hub (?vpn_hub_id, ?vpn_hub_user_id), sent over the socket.
  route('GET', 'vpn/hubs/routes', (req) => {
    if (!find('vpn_hubs', req.query.vpn_hub_id)) return notFound('Hub', req.query.vpn_hub_id);
    const routes = collection('hub_routes').filter((r) => same(r.vpn_hub_id, req.query.vpn_hub_id) &&
      (req.query.vpn_hub_user_id === undefined || same(r.vpn_hub_user_id, req.query.vpn_hub_user_id)))
      .map((r) => ({ ip: r.ip ?? r.ip_address, netmask: r.netmask, state: r.state || 'active',
        username: r.username ?? client(r.vpn_hub_user_id)?.name ?? null, via: r.via ?? r.vpn_hub_user_id ?? null }));
    return ack({ status: 'completed', type: 'hub_routes', hub_routes: routes });
  });
  const sameRoute = (hubId, b) => (r) => same(r.vpn_hub_id, hubId) && (r.ip ?? r.ip_address) === b.ip_address &&
    r.netmask === b.netmask && same(r.vpn_hub_user_id, b.vpn_hub_user_id);
  // {vpn_hub_id, ip_address, netmask, vpn_hub_user_id}.
  route('POST', 'vpn/hubs/routes', (req) => {
    const b = req.body;
    if (!find('vpn_hubs', b.vpn_hub_id)) return notFound('Hub', b.vpn_hub_id);
    if (!client(b.vpn_hub_user_id)) return notFound('Client', b.vpn_hub_user_id);
    if (collection('hub_routes').some(sameRoute(b.vpn_hub_id, b))) return error(422, 'VALIDATION', `Route ${b.ip_address}/${b.netmask} already exists`);
    collection('hub_routes').push({ id: api.id(), vpn_hub_id: Number(b.vpn_hub_id), vpn_hub_user_id: Number(b.vpn_hub_user_id),
      ip: b.ip_address, netmask: b.netmask, state: 'active', created_at: now() });
    return ack(done(`Route ${b.ip_address}/${b.netmask} via ${client(b.vpn_hub_user_id).name} added`));
  });
  // {ip_address, netmask, vpn_hub_user_id}.
  route('DELETE', 'vpn/hubs/routes/:hubId', (req) => {
    const match = sameRoute(req.params.hubId, req.body);
    if (!collection('hub_routes').some(match)) return notFound('Route', `${req.body.ip_address}/${req.body.netmask}`);
    drop('hub_routes', match);
    return ack(done(`Route ${req.body.ip_address}/${req.body.netmask} deleted`));
  });

  // Endpoints (routes) of a quick-connect hub.
  route('GET', 'vpn/quick-hubs/:id/routes', (req) => {
    if (!find('vpn_hubs', req.params.id)) return notFound('Hub', req.params.id);
    return list(req, collection('quick_routes').filter((r) => same(r.vpn_hub_id, req.params.id)), []);
  });
  // {name}.
  route('PUT', 'vpn/quick-hubs/:id/routes/:rid', (req) => {
    const r = collection('quick_routes').find((x) => same(x.id, req.params.rid) && same(x.vpn_hub_id, req.params.id));
    if (!r) return notFound('Endpoint', req.params.rid);
    if (!req.body.name) return error(422, 'VALIDATION', 'The name field is required');
    r.name = req.body.name;
    return api.reply(200, { success: true });
  });
};
